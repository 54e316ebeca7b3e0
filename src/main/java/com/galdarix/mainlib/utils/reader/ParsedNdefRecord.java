/*
 * Contract for a parsed NDEF record to supply display text.
 */
package com.galdarix.mainlib.utils.reader;

public interface ParsedNdefRecord {
    public String getViewText();
}
