package gps.map.location.field.area.measurement.geo.land.distance.calculator.utils;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * The app's KML reading helpers: KML text to a DOM document, and the text of an element's first
 * descendant with a given tag.
 */
public final class KmlXml {

    public static Document parse(String xml) throws Exception {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
    }

    /** The trimmed text of the first element named tag under element, or "" when there is none. */
    public static String textOf(Element element, String tag) {
        Node node = element.getElementsByTagName(tag).item(0);
        return node == null ? "" : node.getTextContent().trim();
    }
}
