/*
 * Wraps a reply that may hold an ErrorInfo, an InitLoginResponse and a LoginResponse as fields 1
 * to 3, each guarded by its own flag. a(c_2) writes each present one through output.b, and b()
 * sizes them through c_2.d and caches the sum. mergeFrom creates a fresh nested object for tags
 * 10, 18 and 26, fills it with input.a(value) and stores it. Nothing keeps the three apart, so a
 * reply can carry more than one, and callers test each has-method separately.
 */
package com.bralefen.comm.protocol.messages;

import com.b.b.a.a_2;
import com.b.b.a.b_2;
import com.b.b.a.c_2;
import com.b.b.a.f_2;

import java.io.IOException;

/**
 * The reply part of a packet: an error, or the answer to the init or login request.
 */
public final class Response extends f_2 {

  public Response() {}

  @Override
  public f_2 a(b_2 input) {
    return mergeFrom(input);
  }

  private boolean hasError;
  /**
   * Null while hasError is false, and getError() returns that null, so callers check hasError()
   * first.
   */
  private ErrorInfo error = null;
  public ErrorInfo getError() {
    return error;
  }
  public boolean hasError() {
    return hasError;
  }
  public Response setError(ErrorInfo value) {
    hasError = true;
    error = value;
    return this;
  }

  private boolean hasInitLoginResponse;
  private InitLoginResponse initLoginResponse = null;
  public InitLoginResponse getInitLoginResponse() {
    return initLoginResponse;
  }
  public boolean hasInitLoginResponse() {
    return hasInitLoginResponse;
  }
  public Response setInitLoginResponse(InitLoginResponse value) {
    hasInitLoginResponse = true;
    initLoginResponse = value;
    return this;
  }

  private boolean hasLoginResponse;
  private LoginResponse loginResponse = null;
  public LoginResponse getLoginResponse() {
    return loginResponse;
  }
  public boolean hasLoginResponse() {
    return hasLoginResponse;
  }
  public Response setLoginResponse(LoginResponse value) {
    hasLoginResponse = true;
    loginResponse = value;
    return this;
  }

  /**
   * Each nested check runs only when its flag is set, so the null defaults are never touched. The
   * three nested types shown all return true here.
   */
  public final boolean isInitialized() {
    if (hasError && !error.isInitialized()) return false;
    if (hasInitLoginResponse && !initLoginResponse.isInitialized()) return false;
    if (hasLoginResponse && !loginResponse.isInitialized()) return false;
    return true;
  }

  @Override
  public void a(c_2 output) throws IOException {
    if (hasError) {
      output.b(1, error);
    }
    if (hasInitLoginResponse) {
      output.b(2, initLoginResponse);
    }
    if (hasLoginResponse) {
      output.b(3, loginResponse);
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
    if (hasError) {
      size += c_2.d(1, error);
    }
    if (hasInitLoginResponse) {
      size += c_2.d(2, initLoginResponse);
    }
    if (hasLoginResponse) {
      size += c_2.d(3, loginResponse);
    }
    return cachedSize = size;
  }

  public Response mergeFrom(b_2 input) {
    while (true) {
      int tag = input.a();
      switch (tag) {
        case 0:
          return this;
        case 10: {
          // A new ErrorInfo is made for each tag 10, so a repeated error tag replaces the earlier
          // one.
          ErrorInfo value = new ErrorInfo();
          input.a(value);
          setError(value);
          break;
        }
        case 18: {
          InitLoginResponse value = new InitLoginResponse();
          input.a(value);
          setInitLoginResponse(value);
          break;
        }
        case 26: {
          LoginResponse value = new LoginResponse();
          input.a(value);
          setLoginResponse(value);
          break;
        }
        default:
          if (!a(input, tag)) {
            return this;
          }
      }
    }
  }

  public static Response parseFrom(byte[] data) {
    return (Response) new Response().a(data);
  }
}
