// Stand-in for androidx navigation's NavGraph, read from a graph resource in res/xml.
package androidx.navigation;

import android.content.Context;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

public class NavGraph extends NavDestination implements Iterable<NavDestination> {
    static final String ANDROID = "http://schemas.android.com/apk/res/android";
    public int mStartDestId;
    public final ArrayList<NavDestination> children = new ArrayList<>();

    /** A <navigation> (app:startDestination) of <fragment> children: android:id, android:name, android:label. */
    public static NavGraph inflate(Context context, int graphId) {
        NavGraph graph = new NavGraph();
        try (XmlResourceParser parser = context.getResources().getXml(graphId)) {
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                // Each tag other than navigation becomes a destination of the root graph here,
                // where androidx reads nested graphs and the action and argument tags of a
                // destination.
                NavDestination destination = "navigation".equals(parser.getName()) ? graph : new NavDestination();
                destination.mId = parser.getAttributeResourceValue(ANDROID, "id", 0);
                destination.className = parser.getAttributeValue(ANDROID, "name");
                int label = parser.getAttributeResourceValue(ANDROID, "label", 0);
                destination.label = label != 0 ? context.getText(label) : parser.getAttributeValue(ANDROID, "label");
                if (destination == graph) {
                    graph.mStartDestId = NavHostFrame.attribute(parser, "startDestination");
                } else {
                    destination.mParent = graph;
                    graph.children.add(destination);
                }
            }
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalStateException("Cannot read navigation graph " + getDisplayName(context, graphId), e);
        }
        return graph;
    }

    /** The graph's children. */
    @Override
    public Iterator<NavDestination> iterator() {
        return children.iterator();
    }
}
