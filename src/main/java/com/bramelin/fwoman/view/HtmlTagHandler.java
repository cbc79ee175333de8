/*
 * Gives text parsed by Html.fromHtml a pixel font size for one custom tag name, matched ignoring
 * case. On the opening tag, handleTag records where the tag's text will start and reads its size
 * attribute from the parser by reflection. On the closing tag, it covers the text appended since
 * then with an AbsoluteSizeSpan. Tags with other names are ignored.
 */
package com.bramelin.fwoman.view;

import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import org.xml.sax.Attributes;
import org.xml.sax.XMLReader;

import java.lang.reflect.Field;

/**
 * 处理Html.fromHtml不认识的字号标签，例如 <myfont size='30px'>￥</myfont>：
 * 标签内的文字按size的像素值显示。
 */
public class HtmlTagHandler implements Html.TagHandler {
    private String tag;
    /**
     * Holds only the most recent opening tag, so each closing tag uses the start and size recorded
     * for it.
     */
    private int startIndex;
    private int size;

    public HtmlTagHandler(String tag) {
        this.tag = tag;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (!this.tag.equalsIgnoreCase(tag)) {
            return;
        }
        if (opening) {
            // For example, if output holds 5 chars here and "￥" is appended before the close, the
            // span covers 5 to 6.
            startIndex = output.length();
            size = parseSize(getAttribute(xmlReader, "size"));
        } else if (size > 0) {
            // A size of zero or less, from a missing, unreadable or negative value, adds no span.
            output.setSpan(new AbsoluteSizeSpan(size), startIndex, output.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * "30px" -> 30; a missing or unreadable size gives 0 and the text keeps its size.
     */
    private int parseSize(String value) {
        if (value == null) {
            return 0;
        }
        try {
            // "30 px" also gives 30 after trim, while "30dp" throws and gives 0.
            return Integer.parseInt(value.replace("px", "").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Html hands unknown tags over without their attributes, so they are read from the element
     * the parser (tagsoup) is opening.
     */
    private String getAttribute(XMLReader xmlReader, String name) {
        try {
            Field elementField = xmlReader.getClass().getDeclaredField("theNewElement");
            elementField.setAccessible(true);
            Object element = elementField.get(xmlReader);
            Field attsField = element.getClass().getDeclaredField("theAtts");
            attsField.setAccessible(true);
            Attributes attributes = (Attributes) attsField.get(element);
            return attributes.getValue(name);
        } catch (Exception e) {
            // Any failure, such as a missing field, a null element or no such attribute, ends as
            // null and then as size 0.
            return null;
        }
    }
}
