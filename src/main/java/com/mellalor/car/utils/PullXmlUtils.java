package com.mellalor.car.utils;

import android.util.Xml;

import com.mellalor.car.bean.model.DivideItemModel;

import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;
import java.io.StringWriter;
import java.util.List;

/**
 * Writes the XML the server takes for splitting an order.
 */
public class PullXmlUtils {

    /**
     * One item per child order, in list order:
     * {@code <root><item><DriverID/><VehicleID/><strWeight/><OrderAmount/></item>...</root>}.
     * A field not filled in is written empty. The text starts with the serializer's declaration
     * {@code <?xml version='1.0' encoding='UTF-8' standalone='yes' ?>}.
     */
    public static String makeChildOrderXml(List<DivideItemModel> items) {
        StringWriter writer = new StringWriter();
        XmlSerializer serializer = Xml.newSerializer();
        try {
            serializer.setOutput(writer);
            serializer.startDocument("UTF-8", true);
            serializer.startTag(null, "root");
            for (DivideItemModel item : items) {
                serializer.startTag(null, "item");
                tag(serializer, "DriverID", item.getDriverId());
                tag(serializer, "VehicleID", item.getVehicleId());
                tag(serializer, "strWeight", item.getStrweight());
                tag(serializer, "OrderAmount", item.getOrderamount());
                serializer.endTag(null, "item");
            }
            serializer.endTag(null, "root");
            serializer.endDocument();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return writer.toString();
    }

    private static void tag(XmlSerializer serializer, String name, String value) throws IOException {
        serializer.startTag(null, name);
        serializer.text(value == null ? "" : value);
        serializer.endTag(null, name);
    }
}
