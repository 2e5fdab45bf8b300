/*
 * Holds one optional byte value under field 1 and writes, sizes and parses it the way
 * ConnectionInfo does, emitting the value only when setValue has raised hasValue.
 */
package com.bralefen.comm.message;

import com.b.b.a.a_2;
import com.b.b.a.b_2;
import com.b.b.a.c_2;
import com.b.b.a.f_2;

import java.io.IOException;

/**
 * A wrapped byte value (the registered-member count of a room).
 */
public final class Description extends f_2 {

  public Description() {}

  @Override
  public f_2 a(b_2 input) {
    return mergeFrom(input);
  }

  private boolean hasValue;
  private a_2 value = a_2.a;
  public a_2 getValue() {
    return value;
  }
  public boolean hasValue() {
    return hasValue;
  }
  public Description setValue(a_2 value) {
    hasValue = true;
    this.value = value;
    return this;
  }

  /**
   * Always true, since the message has no nested parts that could be incomplete.
   */
  public final boolean isInitialized() {
    return true;
  }

  @Override
  public void a(c_2 output) throws IOException {
    if (hasValue) {
      output.a(1, value);
    }
  }

  /**
   * Filled by b(); while it is -1, a() computes it first.
   */
  private int cachedSize = -1;
  @Override
  public int a() {
    if (cachedSize < 0) b();
    return cachedSize;
  }

  @Override
  public int b() {
    int size = 0;
    if (hasValue) {
      size += c_2.b(1, value);
    }
    return cachedSize = size;
  }

  public Description mergeFrom(b_2 input) {
    while (true) {
      int tag = input.a();
      switch (tag) {
        case 0:
          return this;
        // Tag 10 is field 1 length-delimited; other tags go to the inherited a(input, tag), and a
        // false result ends parsing.
        case 10: {
          setValue(input.l());
          break;
        }
        default:
          if (!a(input, tag)) {
            return this;
          }
      }
    }
  }

  public static Description parseFrom(byte[] data) {
    return (Description) new Description().a(data);
  }
}
