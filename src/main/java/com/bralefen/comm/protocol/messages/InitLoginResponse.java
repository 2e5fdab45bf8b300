/*
 * Holds one long, the server time, which a(c_2) writes as field 1 only after setServerTime or a
 * read of tag 8 has marked it present. b() sizes it through c_2.f, as Header does for its long
 * field, and caches the result. Response builds one of these for each tag 18 it reads.
 */
package com.bralefen.comm.protocol.messages;

import com.b.b.a.a_2;
import com.b.b.a.b_2;
import com.b.b.a.c_2;
import com.b.b.a.f_2;

import java.io.IOException;

/**
 * Answer to the init request: the server time in seconds.
 */
public final class InitLoginResponse extends f_2 {

  public InitLoginResponse() {}

  @Override
  public f_2 a(b_2 input) {
    return mergeFrom(input);
  }

  private boolean hasServerTime;
  private long serverTime = 0L;
  public long getServerTime() {
    return serverTime;
  }
  /**
   * getServerTime() gives 0 when the field is absent, so check this before treating 0 as a time.
   */
  public boolean hasServerTime() {
    return hasServerTime;
  }
  public InitLoginResponse setServerTime(long value) {
    hasServerTime = true;
    serverTime = value;
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  @Override
  public void a(c_2 output) throws IOException {
    if (hasServerTime) {
      output.a(1, serverTime);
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
    if (hasServerTime) {
      size += c_2.f(1, serverTime);
    }
    return cachedSize = size;
  }

  public InitLoginResponse mergeFrom(b_2 input) {
    while (true) {
      int tag = input.a();
      switch (tag) {
        case 0:
          return this;
        case 8: {
          setServerTime(input.e());
          break;
        }
        default:
          if (!a(input, tag)) {
            return this;
          }
      }
    }
  }

  public static InitLoginResponse parseFrom(byte[] data) {
    return (InitLoginResponse) new InitLoginResponse().a(data);
  }
}
