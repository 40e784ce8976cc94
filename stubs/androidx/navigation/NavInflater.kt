// Stand-in for AndroidX NavInflater (androidx.navigation:navigation-runtime): reads the app's navigation XML resources.
package androidx.navigation

import android.content.Context
import android.content.res.XmlResourceParser
import android.os.Bundle
import androidx.annotation.NavigationRes
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

/**
 * Builds a NavGraph from res/navigation: <navigation android:id app:startDestination> holding
 * <fragment>, <dialog>, <activity> (android:id, android:name) and nested <navigation> elements.
 * <argument> children give the destination an argument bundle with their android:defaultValue.
 */
internal class NavInflater(private val context: Context) {
    fun inflate(@NavigationRes graphResId: Int): NavGraph {
        val parser = context.resources.getXml(graphResId)
        try {
            var type = parser.next()
            while (type != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT) type = parser.next()
            if (type != XmlPullParser.START_TAG) throw XmlPullParserException("No start tag found")
            return inflateNode(parser) as? NavGraph
                ?: throw IllegalArgumentException("Root element of ${context.resources.getResourceName(graphResId)} is not a <navigation>")
        } finally {
            parser.close()
        }
    }

    private fun inflateNode(parser: XmlResourceParser): NavDestination {
        val destination = if (parser.name == "navigation") NavGraph() else NavDestination(parser.name)
        for (i in 0 until parser.attributeCount) {
            when (parser.getAttributeName(i)) {
                "id" -> destination.id = parser.getAttributeResourceValue(i, 0)
                "name" -> destination.className = parser.getAttributeValue(i).let { if (it.startsWith(".")) context.packageName + it else it }
                "startDestination" -> (destination as? NavGraph)?.startDestinationId = parser.getAttributeResourceValue(i, 0)
            }
        }
        val depth = parser.depth
        var type = parser.next()
        while (type != XmlPullParser.END_DOCUMENT && (type != XmlPullParser.END_TAG || parser.depth > depth)) {
            if (type == XmlPullParser.START_TAG && parser.depth == depth + 1) {
                // Unlike AndroidX, which inflates an <include>d graph as a nested destination and
                // keeps actions and deep links, this stub skips these elements.
                when (parser.name) {
                    "argument" -> readArgument(parser, destination)
                    "action", "deepLink", "include" -> {}
                    else -> if (destination is NavGraph) destination.addDestination(inflateNode(parser))
                }
            }
            type = parser.next()
        }
        return destination
    }

    private fun readArgument(parser: XmlResourceParser, destination: NavDestination) {
        val defaults = destination.defaultArguments ?: Bundle().also { destination.defaultArguments = it }
        var name: String? = null
        var value: String? = null
        var type: String? = null
        for (i in 0 until parser.attributeCount) {
            when (parser.getAttributeName(i)) {
                "name" -> name = parser.getAttributeValue(i)
                "defaultValue" -> value = parser.getAttributeValue(i)
                "argType" -> type = parser.getAttributeValue(i)
            }
        }
        // Unlike AndroidX, which resolves @-references and @null defaults, this stub stores no
        // default for them.
        if (name == null || value == null || value.startsWith("@")) return
        // Without an argType the value is stored as a string, where AndroidX infers an int, long,
        // float or boolean from the text.
        when (type) {
            "boolean" -> defaults.putBoolean(name, value.toBoolean())
            "integer" -> defaults.putInt(name, value.toInt())
            "long" -> defaults.putLong(name, value.removeSuffix("L").toLong())
            "float" -> defaults.putFloat(name, value.toFloat())
            else -> defaults.putString(name, value)
        }
    }
}
