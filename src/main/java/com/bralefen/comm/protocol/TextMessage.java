/*
 * Holds a message with one optional string field, text, tracked by a set flag. a(c_2) writes the
 * field and b() counts it only when set, caching the size in memoizedSize. mergeFrom reads tags
 * until 0, takes field 1 from tag 10 and passes any other tag to the inherited a(input, tag).
 */
package com.bralefen.comm.protocol;

public final class TextMessage extends com.b.b.a.f_2 {
  // optional string text = 1;
  public static final int TEXT_TAG = 1;
  private boolean textSet;
  private String text = "";
  public boolean hasText() { return textSet; }
  public String getText() { return text; }
  public TextMessage setText(String value) {
    textSet = true;
    text = value;
    return this;
  }
  public TextMessage clearText() {
    textSet = false;
    text = "";
    return this;
  }

  public TextMessage() {}

  @Override
  public com.b.b.a.f_2 a(com.b.b.a.b_2 input)
      throws java.io.IOException {
    return mergeFrom(input);
  }

  public final TextMessage clear() {
    clearText();
    // Setting -1 makes the next a() call recompute the size.
    memoizedSize = -1;
    return this;
  }

  public final boolean isInitialized() {
    // The only field is optional, so nothing is required and this is always true.
    return true;
  }

  @Override
  public void a(com.b.b.a.c_2 output)
      throws java.io.IOException {
    // optional string text = 1;
    if (hasText()) {
      output.a(1, getText());
    }
  }

  private int memoizedSize = -1;
  @Override
  public int a() {
    int size = memoizedSize;
    // A cached non-negative size is returned without recounting; an empty message caches 0 after
    // its first b() and then returns 0 from the cache.
    if (size < 0) {
      size = b();
    }
    return size;
  }

  @Override
  public int b() {
    int size = 0;
    // optional string text = 1;
    if (hasText()) {
      size += com.b.b.a.c_2.b(1, getText());
    }
    memoizedSize = size;
    return size;
  }

  public TextMessage mergeFrom(
          com.b.b.a.b_2 input)
          throws java.io.IOException {
    while (true) {
      int tag = input.a();
      switch (tag) {
        case 0:
          return this;
        default: {
          // A false result from the inherited a(input, tag) ends parsing with the fields read so
          // far.
          if (!a(input, tag)) {
            return this;
          }
          break;
        }
        case 10: {
          setText(input.k());
          break;
        }
      }
    }
  }


  public static TextMessage parseFrom(
          byte[] data)
          throws java.io.IOException {
    return (TextMessage) new TextMessage().a(data);
  }
  public static TextMessage parseFrom(
          com.b.b.a.b_2 input)
          throws java.io.IOException {
    return new TextMessage().mergeFrom(input);
  }
}
