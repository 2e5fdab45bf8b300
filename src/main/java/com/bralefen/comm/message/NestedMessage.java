/*
 * Wraps an optional ChatPacket and a boolean flag whose default is true, each behind a has-flag.
 * It writes, sizes and merges them through the same a(c_2), b() and mergeFrom cycle as the other
 * message classes.
 */
package com.bralefen.comm.message;

import com.b.b.a.b_2;
import com.b.b.a.c_2;
import com.b.b.a.f_2;

import java.io.IOException;

public final class NestedMessage extends f_2 {

public static final int FIELD_ONE = 1;
public static final int FIELD_TWO = 2;

@Override
public f_2 a(b_2 input) {
  return mergeFrom(input);
}

public NestedMessage() {}

private boolean hasDetail;
private ChatPacket detail = null;
public  ChatPacket getDetail() {
  return detail;
}
public boolean hasDetailSet() {
  return hasDetail;
}
public NestedMessage setDetail(ChatPacket value) {
  if (value == null) throw new NullPointerException();

  hasDetail = true;
  detail = value;

  return this;
}
public NestedMessage clearDetail() {
  hasDetail = false;
  detail = null;

  return this;
}

private boolean hasFlag;
/**
 * Defaults to true, and clearFlag restores true, so getFlag on a fresh or cleared message returns
 * true while hasFlagSet is false. In that state a(c_2) writes nothing for the flag.
 */
private boolean flag = true;
public  boolean getFlag() {
  return flag;
}
public boolean hasFlagSet() {
  return hasFlag;
}
public NestedMessage setFlag(boolean value) {
  hasFlag = true;
  flag = value;

  return this;
}
public NestedMessage clearFlag() {
  hasFlag = false;
  flag = true;

  return this;
}

public final NestedMessage clear() {
  clearDetail();
  clearFlag();

  cachedSize = -1;
  return this;
}

/**
 * Returns true whenever detail is absent, since neither field is required.
 */
public final boolean isInitialized() {
  if (hasDetailSet()) {
    if (!getDetail().isInitialized()) return false;
  }
  return true;
}

@Override
public void a(c_2 output) throws IOException {
  if (hasDetailSet()) {
    output.b(FIELD_ONE, getDetail());
  }
  if (hasFlagSet()) {
    output.a(FIELD_TWO, getFlag());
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
  if (hasDetailSet()) {
    size += c_2
      .d(FIELD_ONE, getDetail());
  }
  if (hasFlagSet()) {
    size += c_2
      .b(FIELD_TWO, getFlag());
  }
  return cachedSize = size;
}

public NestedMessage mergeFrom(b_2 input) {
  while (true) {
    int tag = input.a();
    // Case values are eight times the field number plus 2 for detail (10) or plus 0 for flag (16);
    // tag 0 ends the read.
    switch (tag) {
      case 0:
        return this;
      case 10: {
        ChatPacket value = new ChatPacket();
            input.a(value);
        setDetail(value);
        break;
      }
      case 16: {
        setFlag(input.j());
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

/**
 * Casts the f_2 returned by the inherited a(data) on a fresh instance.
 */
public static NestedMessage parseFrom(byte[] data) {
  return (NestedMessage)new NestedMessage().a(data);
}

public static NestedMessage parseFrom(b_2 input) {
  return new NestedMessage().mergeFrom(input);
}

}
