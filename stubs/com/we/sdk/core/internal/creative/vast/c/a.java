// Stand-in for the core ad SDK: its VAST parser, here reading only the first MediaFile.
package com.we.sdk.core.internal.creative.vast.c;

import android.util.Xml;

import com.we.sdk.core.internal.creative.vast.b.j;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;

public class a {
    /** The model of a VAST document; null when the text is not VAST XML. */
    public static j a(String vast) {
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(vast));
            if (parser.nextTag() != XmlPullParser.START_TAG || !"VAST".equals(parser.getName())) {
                return null;
            }
            String mediaFileUrl = null;
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                if (mediaFileUrl == null && parser.getEventType() == XmlPullParser.START_TAG
                        && "MediaFile".equals(parser.getName())) {
                    mediaFileUrl = parser.nextText().trim();
                }
            }
            return new j(mediaFileUrl);
        } catch (Exception e) {
            return null;
        }
    }
}
