// Stand-in for androidx navigation's NavGraph, read from a graph resource in res/xml.
package r0;

import android.content.Context;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;

public class h_2 extends g_2 {
    static final String ANDROID = "http://schemas.android.com/apk/res/android";
    /** The start destination's id. */
    public int l;
    public final ArrayList<g_2> children = new ArrayList<>();

    /** A <navigation> (app:startDestination) of <fragment> children: android:id, android:name, android:label. */
    public static h_2 inflate(Context context, int graphId) {
        h_2 graph = new h_2();
        try (XmlResourceParser parser = context.getResources().getXml(graphId)) {
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                g_2 destination = "navigation".equals(parser.getName()) ? graph : new g_2();
                destination.d = parser.getAttributeResourceValue(ANDROID, "id", 0);
                destination.className = parser.getAttributeValue(ANDROID, "name");
                int label = parser.getAttributeResourceValue(ANDROID, "label", 0);
                destination.label = label != 0 ? context.getText(label) : parser.getAttributeValue(ANDROID, "label");
                if (destination == graph) {
                    graph.l = NavHostFrame.attribute(parser, "startDestination");
                } else {
                    destination.c = graph;
                    graph.children.add(destination);
                }
            }
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalStateException("Cannot read navigation graph " + d(context, graphId), e);
        }
        return graph;
    }
}
