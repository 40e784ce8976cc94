/*
 * Passes a JSON response through every processor in list order, each receiving the previous
 * output.
 */
package app.ads3

import org.json.JSONObject

internal class JsonProcessorChain {
  val processors: ArrayList<JsonProcessorChain> = ArrayList()

  fun process(response: JSONObject): JSONObject {
    var current = response
    for (processor in processors) {
      current = processor.process(current)
    }
    return current
  }
}
