/*
 * Drives the login handshake for a Connection while it is in the Connecting state. onEnter sends
 * the first request only when the network flag is up and the socket is connected, and otherwise
 * falls back to Disconnected. handlePacket matches type 7 responses by request id, first against
 * firstRequestId in phase A, then against secondRequestId in phase B. A good phase A wraps the
 * input in a DecodingInputStream keyed by the session key and sends the second request. A good
 * phase B rewraps both streams with the returned session key, sets the clock offset and moves to
 * Connected. Failures end in Disconnected, except error code 1008 in phase B, which ends in
 * AuthFailed.
 */
package com.bralefen.comm.im;

import android.os.SystemClock;

import com.bralefen.comm.protocol.messages.InitLoginResponse;
import com.bralefen.comm.protocol.messages.LoginResponse;
import com.bralefen.comm.protocol.messages.Packet;

/**
 * Runs the two-step login handshake (request A, then request B) once the
 * socket is connected.
 */
class ConnectingState extends StateHandler {
  private static final int PHASE_A = 0;
  private static final int PHASE_B = 1;
  final Connection connection;
  /**
   * Selects which request id a type 7 response must match; onEnter resets it to PHASE_A.
   */
  int phase = 0;
  /**
   * Ids of the two handshake requests; a response with any other id is logged and dropped without
   * a state change.
   */
  long firstRequestId = 0;
  long secondRequestId = 0;

  public ConnectingState(Connection _connection) {
    super(ConnectionState.Connecting);
    this.connection = _connection;
  }

  @Override
  public void onEnter() {
    this.phase = PHASE_A;
    long start = System.currentTimeMillis();
    // The network flag gates both the connect attempt and the timing log; when it is false the
    // state goes straight to Disconnected.
    boolean avoidNetWorkCheck = connection.networkUp;
    if (avoidNetWorkCheck && connection.isSocketConnected()) {
      ImLogger.logDebug("Conn_2080","connected.");

      // Restarting the counter makes the handshake ids come from a fresh sequence for the new
      // socket.
      connection.requestCounter.reset(0); // Resets RequestId counter to 0.
      this.firstRequestId = connection.nextRequestId();

      if (!connection.sendInitRequest(this.firstRequestId)) {
        ImLogger.logError("Conn_2080","Failed to send il req.");
        connection.setState(ConnectionState.Disconnected);
      }
    } else {
      connection.setState(ConnectionState.Disconnected);
    }

    if (avoidNetWorkCheck) {
      ImLogger.logInfo("Conn_2080","connect costs: " + (System.currentTimeMillis() - start));
    }
  }

  /**
   * Returns 1 when the packet carries no response, 0 when there is no error or the error is null,
   * and otherwise the error's code. It also removes the request from pendingRequests, and for the
   * listed codes it sets overloaded, which DisconnectedState later turns into a 5 to 10 minute
   * retry delay.
   */
  int responseCode(Packet response) {
    int code = 1;
    Long requestId = response.getRequestId();
    if (connection.pendingRequests.containsKey(requestId)
        ) {
      connection.pendingRequests.remove(requestId);
    }

    if (!response.hasResponse()) {
      ImLogger.logError("Conn_2080","packet has no resp, sub_state is "
                + connection.currentState);
    } else if (!response.getResponse().hasError() || response.getResponse().getError() == null) {
      code = 0;
    } else {
      code = response.getResponse().getError().getCode();
      if (code == 1012
          || code == 1015
          || code == 1011
          || code == 1006
          || code == 1017
          || code == 1007
          ) {
        connection.overloaded = true;
      }
    }
    return code;
  }

  @Override
  public void handlePacket(ImMessage message) {
    super.handlePacket(message);
    // Types 2, 5 and 12 are ignored while connecting; type 3 disconnects only if isLoginFailure
    // accepts its payload, and type 4 always disconnects.
    switch (message.getType()) {
      case 2:
      case 5:
      case 12:
        break;
      case 3:
        if (connection.isLoginFailure(message.payload)) {
          connection.setState(ConnectionState.Disconnected);
        }
        break;
      case 4:
        connection.setState(ConnectionState.Disconnected);
        break;
      case 7:
        Packet response = (Packet) message.payload;
        // The code is computed before the id check, so even a response that is then dropped is
        // removed from pendingRequests and can still set overloaded.
        int code = this.responseCode(response);
        if (phase == PHASE_A) {// phase A
          ConnectionState nextState = ConnectionState.Connecting;
          if (response.getRequestId() != this.firstRequestId) {
            ImLogger.logWarn("Conn_2080","A drop useless packet: " + response.getCommand());
            break;
          }
          if (code != 0) {
            nextState = ConnectionState.Disconnected;
          } else {
            boolean handled = false;
            if (response.getCommand() == 200009 && response.getResponse().hasInitLoginResponse()
            ) {
              handled = true;
              // Elapsed time from connectStartTime to the phase A response, used later for the
              // clock offset.
              this.connection.timings[PHASE_A] = SystemClock.elapsedRealtime()
                  - this.connection.connectStartTime;
              InitLoginResponse si = response.getResponse().getInitLoginResponse();
              connection.serverTime = si.getServerTime();
              connection.sessionReady = true;

              // From here on the input is read through a DecodingInputStream keyed by the session
              // key.
              DecodingInputStream newis = new DecodingInputStream(
                  connection.session.getKey(), connection.inputStream.getInput());
              connection.inputStream = newis;

              this.secondRequestId = connection.nextRequestId();
              // Only a successful send moves to phase B; nextState stays Connecting, so the
              // handshake continues in this state.
              if (connection.sendConnectRequest(this.secondRequestId)) {
                phase = PHASE_B;
              } else {
                ImLogger.logError("Conn_2080","Failed to send B.");
                nextState = ConnectionState.Disconnected;
              }
            }
            if (!handled) {
              ImLogger.logError("Conn_2080","A: resp is not found.");
              nextState = ConnectionState.Disconnected;
            }
          }
          connection.setState(nextState);
        } else if (phase == PHASE_B) {// phase B
          // Phase B starts from Disconnected, so any code other than 0 or 1008, or a code 0 packet
          // without a login response, disconnects.
          ConnectionState nextState = ConnectionState.Disconnected;
          if (response.getRequestId() != this.secondRequestId) {
            ImLogger.logWarn("Conn_2080","B drop useless p: " + response.getCommand());
            break;
          }

          if (code == 1008) {
            ImLogger.logError("Conn_2080","Get error USER_INVALID when log in");
            nextState = ConnectionState.AuthFailed;
          } else if (code == 0) {
            boolean handled = false;
            if (response.getCommand() == 200001 && response.getResponse().hasLoginResponse()
                ) {
              handled = true;
              // Measured from the same connectStartTime as phase A, so this value covers both
              // steps.
              this.connection.timings[PHASE_B] = SystemClock.elapsedRealtime()
                  - this.connection.connectStartTime;
              LoginResponse r = response.getResponse().getLoginResponse();
              connection.sessionKey = r.getSessionKey();
              if (connection.sessionKey == null || connection.sessionKey.length() == 0) {
                ImLogger.logInfo("Conn_2080","login: use special sessionkey");
              }
              // Server time is in seconds; half of the average handshake time
              // is subtracted from it.
              long sub = (this.connection.timings[PHASE_A] + this.connection.timings[PHASE_B]) / 2;
              ImLogger.logInfo("Conn_2080",String.format("F %d, %d",
                  this.connection.timings[PHASE_A], this.connection.timings[PHASE_B]));
              synchronized (this.connection.stateLock) {
                // Example: timings of 200 and 600 ms give sub 400, and a server time of 1000 s
                // gives an offset of 1,000,000 − 200 = 999,800 ms. offsetTime records the local
                // elapsed clock it pairs with. Both values are written under stateLock, so a
                // reader holding the same lock sees a matching pair.
                Connection.timeOffset = ((long)r.getServerTime() ) * 1000 - (sub / 2);
                Connection.offsetTime = SystemClock.elapsedRealtime();
              }
              // Both directions now use the session key returned by login, replacing the phase A
              // input wrapper.
              DecodingInputStream newis = new DecodingInputStream(
                  connection.sessionKey, connection.inputStream.getInput());
              connection.inputStream = newis;
              DecodingOutputStream newos = new DecodingOutputStream(
                  connection.sessionKey, connection.outputStream.getOutput());
              connection.outputStream = newos;
              // Type 9, 10, 11 and 13 events stamped at or before this instant are later treated
              // as stale by the branch below.
              connection.lastConnectedTime = SystemClock.elapsedRealtime();
              connection.loggedIn = true;
              // A successful login stays connected, so the server can deliver at any time.
              // The retry backoff is reset on this transition to Connected.
              connection.intervalIndex = 0;
              connection.retryCount = 0;
              nextState = ConnectionState.Connected;
              connection.pendingMessages = null;
            }
            if (!handled) {
              ImLogger.logError("Conn_2080","r is not found.");
            }
          }
          connection.setState(nextState);
        }
        break;

      case 9:
      case 10:
      case 11:
      case 13:
        // Disconnects only for events stamped after the last successful login; older ones are
        // logged and dropped.
        if (message.getTime() > connection.lastConnectedTime ) {
          connection.setState(ConnectionState.Disconnected);
        } else {
          ImLogger.logWarn("Conn_2080",String.format("e dropped for OOD %d",
              message.getType()));
        }
        break;
      default:
        ImLogger.logError("Conn_2080","Connecting State: unexpected e: " + message.getType());
    }
  }
}
