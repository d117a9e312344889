package com.moengage.core;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for MoEngage's event properties: keeps the attributes that the app adds.
 */
public class Properties {
    public final Map<String, Object> attributes = new HashMap<>();

    public Properties addAttribute(String name, Object value) {
        attributes.put(name, value);
        return this;
    }
}
