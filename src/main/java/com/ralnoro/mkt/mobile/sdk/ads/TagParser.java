/*
 * Pulls the attributes of each <data ...> tag out of markup with regular expressions. It returns
 * one DataTag per tag, in document order, each holding its data- attributes in a map.
 */
package com.ralnoro.mkt.mobile.sdk.ads;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TagParser
{
    private final Pattern dataTagPattern = Pattern.compile("<data ([^>]+)>");
    /**
     * An attribute matches only when its value is double-quoted and contains no whitespace.
     */
    private final Pattern attributePattern = Pattern.compile("data-([^=]+)=\"\\S+\"");

    private String unquote(final String value)
    {
        if (value == null) {
            return (value);
        }
        else if (value.length() < 2) {
            return (value);
        }
        else if (value.indexOf('"') != 0 || value.lastIndexOf('"') != value.length() - 1) {
            return (value);
        }
        else {
            return (value.substring(1, value.length()-1));
        }
    }

    class DataTag
    {
        Map<String, String> attributes = null;
    };

    public List<DataTag> parse(String input) {
        List<DataTag> ret = new ArrayList<> ();
        Matcher m = dataTagPattern.matcher(input);
        while (m.find()) {
            DataTag tag = new DataTag();
            tag.attributes = new HashMap<>();
            ret.add(tag);

            Matcher m2 = attributePattern.matcher(m.group());
            while (m2.find()) {
                // Splitting the match on "=" keeps the data- prefix in the key: data-taskid="42"
                // becomes key data-taskid with value 42 once unquoted. A value containing "="
                // splits into more than two parts and is skipped.
                String[] attr = m2.group().split("=");
                if (attr != null && attr.length == 2) {
                    tag.attributes.put(attr[0], unquote(attr[1]));
                }
            }
        }

        return (ret);
    }
}
