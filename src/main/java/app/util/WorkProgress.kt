package app.util

import androidx.work.Data

/**
 * Progress [Data] of a single work spec.
 */
class WorkProgress(
  @JvmField val workSpecId: String,
  @JvmField val progress: Data,
)
