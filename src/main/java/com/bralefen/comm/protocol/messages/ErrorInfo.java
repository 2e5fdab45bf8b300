/*
 * Holds an int error code and a text message, written by a(c_2) and counted by b() only when their
 * flags are set. mergeFrom takes tag 8 as the code and tag 18 as the message. It stops at tag 0 or
 * when the inherited a(input, tag) returns false. Response creates one of these for each error tag
 * it reads.
 */
package com.bralefen.comm.protocol.messages;

import com.b.b.a.a_2;
import com.b.b.a.b_2;
import com.b.b.a.c_2;
import com.b.b.a.f_2;

import java.io.IOException;

/**
 * A server error: its code and text.
 */
public final class ErrorInfo extends f_2 {

  public ErrorInfo() {}

  @Override
  public f_2 a(b_2 input) {
    return mergeFrom(input);
  }

  /**
   * Separates a code that was read or set, even 0, from one that is absent; getCode() returns 0 in
   * both cases.
   */
  private boolean hasCode;
  private int code = 0;
  public int getCode() {
    return code;
  }
  public boolean hasCode() {
    return hasCode;
  }
  public ErrorInfo setCode(int value) {
    hasCode = true;
    code = value;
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
  public ErrorInfo setMessage(String value) {
    hasMessage = true;
    message = value;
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
    if (hasMessage) {
      output.a(2, message);
    }
  }

  /**
   * -1 marks no size yet, and a() calls b() only then.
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
    if (hasCode) {
      size += c_2.g(1, code);
    }
    if (hasMessage) {
      size += c_2.b(2, message);
    }
    return cachedSize = size;
  }

  public ErrorInfo mergeFrom(b_2 input) {
    while (true) {
      int tag = input.a();
      switch (tag) {
        case 0:
          return this;
        case 8: {
          setCode(input.g());
          break;
        }
        case 18: {
          setMessage(input.k());
          break;
        }
        default:
          if (!a(input, tag)) {
            return this;
          }
      }
    }
  }

  public static ErrorInfo parseFrom(byte[] data) {
    return (ErrorInfo) new ErrorInfo().a(data);
  }
}
