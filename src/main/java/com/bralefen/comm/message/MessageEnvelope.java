/*
 * Holds an envelope of five fields, each tracked by a has-flag: a payload and an extra of type
 * a_2, a ChatPacket detail, an int count and a boolean flag. mergeFrom sets the fields from a b_2
 * input. a(c_2) writes the set ones in field order, and b() computes a size that a() caches until
 * clear().
 */
package com.bralefen.comm.message;

import com.b.b.a.a_2;
import com.b.b.a.b_2;
import com.b.b.a.c_2;
import com.b.b.a.f_2;

import java.io.IOException;

public final class MessageEnvelope extends f_2 {

public static final int FIELD_ONE   = 1;
public static final int FIELD_TWO   = 2;
public static final int FIELD_THREE = 3;
public static final int FIELD_FOUR  = 4;
public static final int FIELD_FIVE  = 5;

@Override
public f_2 a(b_2 input) {
  return mergeFrom(input);
}

public MessageEnvelope() {}

private boolean hasPayload;
private a_2 payload = com.b.b.a.a_2.a;
public  a_2 getPayload() {
  return payload;
}
public boolean hasPayloadSet() {
  return hasPayload;
}
public MessageEnvelope setPayload(a_2 value) {
  hasPayload = true;
  payload = value;

  return this;
}
public MessageEnvelope clearPayload() {
  hasPayload = false;
  payload = com.b.b.a.a_2.a;

  return this;
}

private boolean hasDetail;
/**
 * Unlike the a_2 fields, detail defaults to null, so getDetail returns null until setDetail or a
 * merge supplies one.
 */
private ChatPacket detail = null;
public  ChatPacket getDetail() {
  return detail;
}
public boolean hasDetailSet() {
  return hasDetail;
}
/**
 * Rejects null so that hasDetail true always comes with a non-null detail, which isInitialized,
 * a(c_2) and b() rely on when they call into it.
 */
public MessageEnvelope setDetail(ChatPacket value) {
  if (value == null) throw new NullPointerException();

  hasDetail = true;
  detail = value;

  return this;
}
public MessageEnvelope clearDetail() {
  hasDetail = false;
  detail = null;

  return this;
}

private boolean hasCount;
private int count = 0;
public  int getCount() {
  return count;
}
public boolean hasCountSet() {
  return hasCount;
}
public MessageEnvelope setCount(int value) {
  hasCount = true;
  count = value;

  return this;
}
public MessageEnvelope clearCount() {
  hasCount = false;
  count = 0;

  return this;
}

private boolean hasExtra;
private a_2 extra = com.b.b.a.a_2.a;
public  a_2 getExtra() {
  return extra;
}
public boolean hasExtraSet() {
  return hasExtra;
}
public MessageEnvelope setExtra(a_2 value) {
  hasExtra = true;
  extra = value;

  return this;
}
public MessageEnvelope clearExtra() {
  hasExtra = false;
  extra = com.b.b.a.a_2.a;

  return this;
}

private boolean hasFlag;
private boolean flag = false;
public  boolean getFlag() {
  return flag;
}
public boolean hasFlagSet() {
  return hasFlag;
}
public MessageEnvelope setFlag(boolean value) {
  hasFlag = true;
  flag = value;

  return this;
}
public MessageEnvelope clearFlag() {
  hasFlag = false;
  flag = false;

  return this;
}

public final MessageEnvelope clear() {
  clearPayload();
  clearDetail();
  clearCount();
  clearExtra();
  clearFlag();

  cachedSize = -1;
  return this;
}

/**
 * Payload is the only required field, so without it the envelope fails even if every other field
 * is set. Detail is checked only when present.
 */
public final boolean isInitialized() {
  if (!hasPayload) return false;
  if (hasDetailSet()) {
    if (!getDetail().isInitialized()) return false;
  }
  return true;
}

@Override
public void a(c_2 output) throws IOException {
  if (hasPayloadSet()) {
    output.a(FIELD_ONE, getPayload());
  }
  if (hasDetailSet()) {
    output.b(FIELD_TWO, getDetail());
  }
  if (hasCountSet()) {
    output.a(FIELD_THREE, getCount());
  }
  if (hasExtraSet()) {
    output.a(FIELD_FOUR, getExtra());
  }
  if (hasFlagSet()) {
    output.a(FIELD_FIVE, getFlag());
  }
}

/**
 * -1 marks the size as not yet computed; only b() and clear() change it.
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
  if (hasPayloadSet()) {
    size += c_2
      .b(FIELD_ONE, getPayload());
  }
  if (hasDetailSet()) {
    size += c_2
      .d(FIELD_TWO, getDetail());
  }
  if (hasCountSet()) {
    size += c_2
      .g(FIELD_THREE, getCount());
  }
  if (hasExtraSet()) {
    size += c_2
      .b(FIELD_FOUR, getExtra());
  }
  if (hasFlagSet()) {
    size += c_2
      .b(FIELD_FIVE, getFlag());
  }
  return cachedSize = size;
}

/**
 * Case order differs from field order but has no effect, because each value is matched exactly.
 * For example, 24 = 3*8 + 0 reaches setCount and 40 = 5*8 + 0 reaches setFlag.
 */
public MessageEnvelope mergeFrom(b_2 input) {
  while (true) {
    int tag = input.a();
    switch (tag) {
      case 0:
        return this;
      case 10: {
        setPayload(input.l());
        break;
      }
      case 18: {
        // A fresh ChatPacket for each tag-18 entry means a second detail entry replaces the
        // earlier one instead of merging into it.
        ChatPacket value = new ChatPacket();
            input.a(value);
        setDetail(value);
        break;
      }
      case 40: {
        setFlag(input.j());
        break;
      }
      case 34: {
        setExtra(input.l());
        break;
      }
      case 24: {
        setCount(input.g());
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

public static MessageEnvelope parseFrom(byte[] data) {
  return (MessageEnvelope)new MessageEnvelope().a(data);
}

public static MessageEnvelope parseFrom(b_2 input) {
  return new MessageEnvelope().mergeFrom(input);
}

}
