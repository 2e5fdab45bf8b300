/*
 * Outcomes of handleLoginResponse; DisconnectedState acts on Failed, ReloggedIn and ReConnect.
 */
package com.bralefen.comm.im;

enum LoginResult {
	Succeeded, Failed, ReloggedIn, ReConnect
}
