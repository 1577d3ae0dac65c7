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
        f_2 json = new f_2("{\"s\":\"x\",\"b\":true,\"n\":null,\"o\":{\"k\":[1,{\"z\":null}]}}");
        assertEquals("x", json.d("s"));
        assertTrue(json.e("b"));
        assertFalse(json.e("s"));
        assertNull(json.d("missing"));
        assertTrue(json.a("n"));
        assertTrue(json.b("n"));

        Map<?, ?> nested = (Map<?, ?>) json.a(json.c("o"));
        assertEquals(Arrays.asList(1, Collections.singletonMap("z", null)), nested.get("k"));

        f_2 broken = new f_2("not json");
        broken.a("k", "v");
        assertEquals("{\"k\":\"v\"}", broken.toString());
    }
}
