/*
 * Holds one optional string under field 1 and writes, sizes and parses it like Description;
 * hasText is raised only by setText, which mergeFrom also calls.
 */
package com.bralefen.comm.message;

import com.b.b.a.a_2;
import com.b.b.a.b_2;
import com.b.b.a.c_2;
import com.b.b.a.f_2;

import java.io.IOException;

/**
 * Free text that comes with a room delivery.
 */
public final class Detail extends f_2 {

  public Detail() {}

  @Override
  public f_2 a(b_2 input) {
    return mergeFrom(input);
  }

  private boolean hasText;
  /**
   * Defaults to the empty string, so getText returns null only after setText(null).
   */
  private String text = "";
  public String getText() {
    return text;
  }
  public boolean hasText() {
    return hasText;
  }
  public Detail setText(String value) {
    hasText = true;
    text = value;
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  @Override
  public void a(c_2 output) throws IOException {
    if (hasText) {
      output.a(1, text);
    }
  }

  private int cachedSize = -1;
  @Override
  public int a() {
    if (cachedSize < 0) b();
    return cachedSize;
  }

  @Override
  public int b() {
    int size = 0;
    // An unset text adds nothing, so a Detail with no text has size 0.
    if (hasText) {
      size += c_2.b(1, text);
    }
    return cachedSize = size;
  }

  public Detail mergeFrom(b_2 input) {
    while (true) {
      int tag = input.a();
      switch (tag) {
        case 0:
          return this;
        case 10: {
          // Tag 10 is field 1 length-delimited; other tags go to the inherited a(input, tag), and
          // parsing stops when that returns false.
          setText(input.k());
          break;
        }
        default:
          if (!a(input, tag)) {
            return this;
          }
      }
    }
  }

  public static Detail parseFrom(byte[] data) {
    return (Detail) new Detail().a(data);
  }
}
