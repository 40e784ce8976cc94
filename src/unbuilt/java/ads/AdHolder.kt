package ads

import admodel.Ad

// kind has no effect on construction
class AdHolder(val ad: Ad, kind: Int)
