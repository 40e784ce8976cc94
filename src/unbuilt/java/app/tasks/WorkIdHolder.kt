/*
 * Holds a single WorkId, exposed to Java callers as a public field.
 */
package app.tasks

import util.WorkId

class WorkIdHolder(@JvmField val id: WorkId)
