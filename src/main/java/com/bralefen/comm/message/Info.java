/*
 * Carries an int code, an int member count, a text message and an a_2 data value, each written by
 * a(c_2) and counted by b() only when its has-flag is set. mergeFrom reads tags from a b_2 until
 * input.a() gives 0 or the inherited a(input, tag) returns false, so unrecognised tags go to the
 * base class. parseFrom runs this on a fresh instance.
 */
package com.bralefen.comm.message;

import com.b.b.a.a_2;
import com.b.b.a.b_2;
import com.b.b.a.c_2;
import com.b.b.a.f_2;

import java.io.IOException;

/**
 * Result of joining a room: error code (0 = joined), member count, text and payload.
 */
public final class Info extends f_2 {

  public Info() {}

  @Override
  public f_2 a(b_2 input) {
    return mergeFrom(input);
  }

  private boolean hasCode;
  private int code = 0;
  public int getCode() {
    return code;
  }
  public boolean hasCode() {
    return hasCode;
  }
  /**
   * Setting 0 still marks the field, so setCode(0) makes a(c_2) write field 1, while an unset code
   * writes nothing. hasCode() tells the two apart after a read.
   */
  public Info setCode(int value) {
    hasCode = true;
    code = value;
    return this;
  }

  private boolean hasMemberCount;
  private int memberCount = 0;
  public int getMemberCount() {
    return memberCount;
  }
  public Info setMemberCount(int value) {
    hasMemberCount = true;
    memberCount = value;
    return this;
  }

  private boolean hasMessage;
  private String message = "";
  public String getMessage() {
    return message;
  }
  public boolean hasMessage() {
    return hasMessage;
  }
  public Info setMessage(String value) {
    hasMessage = true;
    message = value;
    return this;
  }

  private boolean hasData;
  /**
   * Starts as a_2.a, so getData() returns that value, not null, when the field was never read or
   * set.
   */
  private a_2 data = a_2.a;
  public a_2 getData() {
    return data;
  }
  public boolean hasData() {
    return hasData;
  }
  public Info setData(a_2 value) {
    hasData = true;
    data = value;
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  @Override
  public void a(c_2 output) throws IOException {
    if (hasCode) {
      output.a(1, code);
    }
    if (hasMemberCount) {
      output.a(2, memberCount);
    }
    if (hasMessage) {
      output.a(3, message);
    }
    if (hasData) {
      output.a(4, data);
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
    if (hasCode) {
      size += c_2.g(1, code);
    }
    if (hasMemberCount) {
      size += c_2.g(2, memberCount);
    }
    if (hasMessage) {
      size += c_2.b(3, message);
    }
    if (hasData) {
      size += c_2.b(4, data);
    }
    return cachedSize = size;
  }

  public Info mergeFrom(b_2 input) {
    while (true) {
      int tag = input.a();
      switch (tag) {
        case 0:
          return this;
        // Case values are the field number times 8 plus a code: 8, 16, 26 and 34 are fields 1 to
        // 4, matching the numbers used in a(c_2).
        case 8: {
          setCode(input.g());
          break;
        }
        case 16: {
          setMemberCount(input.g());
          break;
        }
        case 26: {
          setMessage(input.k());
          break;
        }
        case 34: {
          setData(input.l());
          break;
        }
        default:
          if (!a(input, tag)) {
            return this;
          }
      }
    }
  }

  public static Info parseFrom(byte[] data) {
    return (Info) new Info().a(data);
  }
}
