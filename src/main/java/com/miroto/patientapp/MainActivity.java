/*
 * Adds nothing to Capacitor's BridgeActivity, so all behavior comes from the inherited class.
 */
package com.miroto.patientapp;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {
}
