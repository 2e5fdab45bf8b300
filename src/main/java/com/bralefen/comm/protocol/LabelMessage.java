/*
 * Holds a message with two required strings, label and detail, and an optional int count, each
 * paired with its own set flag. Setters and clearers update that flag, so writing through a(c_2)
 * and sizing through b() include only set fields, and isInitialized reports whether both required
 * strings are set. mergeFrom reads tags until 0, and a field read twice keeps its last value.
 * parseFrom fills a fresh instance.
 */
package com.bralefen.comm.protocol;

public final class LabelMessage extends com.b.b.a.f_2 {
  // required string label = 1;
  public static final int LABEL_TAG = 1;
  private boolean labelSet;
  private String label = "";
  public boolean hasLabel() { return labelSet; }
  public String getLabel() { return label; }
  public LabelMessage setLabel(String value) {
    labelSet = true;
    label = value;
    return this;
  }
  public LabelMessage clearLabel() {
    labelSet = false;
    // Clearing restores the empty-string default as well as the flag.
    label = "";
    return this;
  }

  // required string detail = 2;
  public static final int DETAIL_TAG = 2;
  private boolean detailSet;
  private String detail = "";
  public boolean hasDetail() { return detailSet; }
  public String getDetail() { return detail; }
  public LabelMessage setDetail(String value) {
    detailSet = true;
    detail = value;
    return this;
  }
  public LabelMessage clearDetail() {
    detailSet = false;
    detail = "";
    return this;
  }

  // optional int count = 3;
  public static final int COUNT_TAG = 3;
  private boolean countSet;
  private int count = 0;
  public boolean hasCount() { return countSet; }
  public int getCount() { return count; }
  public LabelMessage setCount(int value) {
    countSet = true;
    count = value;
    return this;
  }
  public LabelMessage clearCount() {
    countSet = false;
    count = 0;
    return this;
  }

  public LabelMessage() {}

  @Override
  public com.b.b.a.f_2 a(com.b.b.a.b_2 input)
      throws java.io.IOException {
    return mergeFrom(input);
  }

  public final LabelMessage clear() {
    clearLabel();
    clearDetail();
    clearCount();
    // Resetting memoizedSize to -1 makes the next a() recompute the size through b().
    memoizedSize = -1;
    return this;
  }

  public final boolean isInitialized() {
    // Count is optional and is not checked; serialization still writes whatever fields are set
    // even when this is false.
    return labelSet && detailSet;
  }

  @Override
  public void a(com.b.b.a.c_2 output)
      throws java.io.IOException {
    // required string label = 1;
    if (hasLabel()) {
      output.a(1, getLabel());
    }
    // required string detail = 2;
    if (hasDetail()) {
      output.a(2, getDetail());
    }
    // optional int count = 3;
    if (hasCount()) {
      output.c(3, getCount());
    }
  }

  private int memoizedSize = -1;
  @Override
  public int a() {
    // A negative cached value means the size has not been computed yet; b() always recounts and
    // stores its result.
    int size = memoizedSize;
    if (size < 0) {
      size = b();
    }
    return size;
  }

  @Override
  public int b() {
    int size = 0;
    // required string label = 1;
    if (hasLabel()) {
      size += com.b.b.a.c_2.b(1, getLabel());
    }
    // required string detail = 2;
    if (hasDetail()) {
      size += com.b.b.a.c_2.b(2, getDetail());
    }
    // optional int count = 3;
    if (hasCount()) {
      size += com.b.b.a.c_2.i(3, getCount());
    }
    memoizedSize = size;
    return size;
  }

  public LabelMessage mergeFrom(
          com.b.b.a.b_2 input)
          throws java.io.IOException {
    while (true) {
      // Each tag is the field number shifted left three bits plus the wire type, as in the
      // protobuf wire format that the field comments follow: 10 is field 1 type 2, 18 is field 2
      // type 2, and 24 is field 3 type 0.
      int tag = input.a();
      switch (tag) {
        case 0:
          return this;
        default: {
          // Unknown tags go to the inherited a(input, tag); a false result stops parsing and
          // returns the fields read so far.
          if (!a(input, tag)) {
            return this;
          }
          break;
        }
        case 10: {
          setLabel(input.k());
          break;
        }
        case 18: {
          setDetail(input.k());
          break;
        }
        case 24: {
          setCount(input.m());
          break;
        }
      }
    }
  }


  public static LabelMessage parseFrom(
          byte[] data)
          throws java.io.IOException {
    // The cast narrows the inherited a(data) result back to this type.
    return (LabelMessage) new LabelMessage().a(data);
  }
  public static LabelMessage parseFrom(
          com.b.b.a.b_2 input)
          throws java.io.IOException {
    return new LabelMessage().mergeFrom(input);
  }
}
