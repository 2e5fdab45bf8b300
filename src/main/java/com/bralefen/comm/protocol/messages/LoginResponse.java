/*
 * Holds a session key string and an int server time. a(c_2) writes each only when set, b() sizes
 * and caches them, and mergeFrom reads tag 10 as the key and tag 16 as the time. Response builds
 * one of these for each tag 26 it reads.
 */
package com.bralefen.comm.protocol.messages;

import com.b.b.a.a_2;
import com.b.b.a.b_2;
import com.b.b.a.c_2;
import com.b.b.a.f_2;

import java.io.IOException;

/**
 * Answer to the login request: the session key both sides switch to, and the server time in seconds.
 */
public final class LoginResponse extends f_2 {

  public LoginResponse() {}

  @Override
  public f_2 a(b_2 input) {
    return mergeFrom(input);
  }

  /**
   * No accessor exposes this flag; it only decides whether a(c_2) and b() include the key.
   */
  private boolean hasSessionKey;
  private String sessionKey = "";
  public String getSessionKey() {
    return sessionKey;
  }
  public LoginResponse setSessionKey(String value) {
    hasSessionKey = true;
    sessionKey = value;
    return this;
  }

  private boolean hasServerTime;
  /**
   * This is an int here, while InitLoginResponse keeps its server time as a long. It is read with
   * input.g() and sized with c_2.g, the same calls used for the other int fields.
   */
  private int serverTime = 0;
  public int getServerTime() {
    return serverTime;
  }
  public boolean hasServerTime() {
    return hasServerTime;
  }
  public LoginResponse setServerTime(int value) {
    hasServerTime = true;
    serverTime = value;
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  @Override
  public void a(c_2 output) throws IOException {
    if (hasSessionKey) {
      output.a(1, sessionKey);
    }
    if (hasServerTime) {
      output.a(2, serverTime);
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
    if (hasSessionKey) {
      size += c_2.b(1, sessionKey);
    }
    if (hasServerTime) {
      size += c_2.g(2, serverTime);
    }
    return cachedSize = size;
  }

  public LoginResponse mergeFrom(b_2 input) {
    while (true) {
      int tag = input.a();
      switch (tag) {
        case 0:
          return this;
        case 10: {
          setSessionKey(input.k());
          break;
        }
        case 16: {
          setServerTime(input.g());
          break;
        }
        default:
          if (!a(input, tag)) {
            return this;
          }
      }
    }
  }

  public static LoginResponse parseFrom(byte[] data) {
    return (LoginResponse) new LoginResponse().a(data);
  }
}
