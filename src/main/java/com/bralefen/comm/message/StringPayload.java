/*
 * Carries a text string and an a_2 data value, each with a has-flag, and reads, writes and sizes
 * them through mergeFrom, a(c_2) and b() as the other message classes do. BatchMessage stores
 * these payloads in its lists.
 */
package com.bralefen.comm.message;

import com.b.b.a.a_2;
import com.b.b.a.b_2;
import com.b.b.a.c_2;
import com.b.b.a.f_2;

import java.io.IOException;

public final class StringPayload extends f_2 {

public static final int FIELD_ONE = 1;
public static final int FIELD_TWO = 2;

@Override
public f_2 a(b_2 input) {
  return mergeFrom(input);
}

public StringPayload() {}

private boolean hasText;
/**
 * Defaults to the empty string. hasText, not emptiness, marks presence, so setText("") still
 * counts as set and is written.
 */
private String text = "";
public  String getText() {
  return text;
}
public boolean hasTextSet() {
  return hasText;
}
public StringPayload setText(String value) {
  hasText = true;
  text = value;

  return this;
}
public StringPayload clearText() {
  hasText = false;
  text = "";

  return this;
}

private boolean hasData;
private a_2 data = com.b.b.a.a_2.a;
public  a_2 getData() {
  return data;
}
public boolean hasDataSet() {
  return hasData;
}
public StringPayload setData(a_2 value) {
  hasData = true;
  data = value;

  return this;
}
public StringPayload clearData() {
  hasData = false;
  data = com.b.b.a.a_2.a;

  return this;
}

public final StringPayload clear() {
  clearText();
  clearData();

  cachedSize = -1;
  return this;
}

/**
 * Text is required and data is optional, and BatchMessage's isInitialized fails if any listed
 * payload lacks text.
 */
public final boolean isInitialized() {
  if (!hasText) return false;
  return true;
}

@Override
public void a(c_2 output) throws IOException {
  if (hasTextSet()) {
    output.a(FIELD_ONE, getText());
  }
  if (hasDataSet()) {
    output.a(FIELD_TWO, getData());
  }
}

/**
 * Stays -1 until b() runs, and clear() puts it back to -1.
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
  if (hasTextSet()) {
    size += c_2
      .b(FIELD_ONE, getText());
  }
  if (hasDataSet()) {
    size += c_2
      .b(FIELD_TWO, getData());
  }
  return cachedSize = size;
}

public StringPayload mergeFrom(b_2 input) {
  while (true) {
    int tag = input.a();
    // 10 = 1*8 + 2 reads text and 18 = 2*8 + 2 reads data; a repeated entry overwrites the earlier
    // value.
    switch (tag) {
      case 0:
        return this;
      case 10: {
        setText(input.k());
        break;
      }
      case 18: {
        setData(input.l());
        break;
      }
      default: {
        if (!a(input, tag)) {
          return this;
        }
        break;
      }
    }
  }
}

public static StringPayload parseFrom(byte[] data) {
  return (StringPayload)new StringPayload().a(data);
}

public static StringPayload parseFrom(b_2 input) {
  return new StringPayload().mergeFrom(input);
}

}
