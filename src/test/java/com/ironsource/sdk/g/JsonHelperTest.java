/*
 * Checks JsonHelper on one parsed JSON string. It covers typed getters, presence and null tests,
 * and turning nested objects and arrays into plain Java maps and lists. It also writes into a
 * helper built from text that is not JSON.
 */
package com.ironsource.sdk.g;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonHelperTest {

    @Test
    public void typedGettersAndNestedValues() throws Exception {
        JsonHelper json = new JsonHelper("{\"s\":\"x\",\"b\":true,\"n\":null,\"o\":{\"k\":[1,{\"z\":null}]}}");
        assertEquals("x", json.getString("s"));
        assertTrue(json.getBoolean("b"));
        assertFalse(json.getBoolean("s"));
        assertNull(json.getString("missing"));
        assertTrue(json.has("n"));
        assertTrue(json.isNull("n"));

        // toObject turns the object under "o" into a Map, and its array into a List whose inner
        // JSON null comes back as a Java null map value.
        Map<?, ?> nested = (Map<?, ?>) json.toObject(json.get("o"));
        assertEquals(Arrays.asList(1, Collections.singletonMap("z", null)), nested.get("k"));

        // Text that does not parse leaves an empty object rather than throwing, so the single put
        // is the only key in the output.
        JsonHelper broken = new JsonHelper("not json");
        broken.put("k", "v");
        assertEquals("{\"k\":\"v\"}", broken.toString());
    }
}
