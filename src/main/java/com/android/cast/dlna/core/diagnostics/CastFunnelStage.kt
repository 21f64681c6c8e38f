/*
 * Lists the stages of one cast attempt, each with a rank that rises in declaration order:
 * discovery stages run from 10 to 70, connection stages from 100 to 130, and playback stages from
 * 200 to 280.
 */
package com.android.cast.dlna.core.diagnostics

/**
 * Stages of one cast attempt through the library pipeline, ordered by rank.
 */
public enum class CastFunnelStage(public val rank: Int) {
  DISCOVERY_REQUESTED(10),
  DISCOVERY_PRECHECK(20),
  SSDP_SEARCH_SENT(30),
  DISCOVERY_RESPONSE_RECEIVED(40),
  DESCRIPTOR_FETCH(50),
  DESCRIPTOR_PARSE(60),
  DEVICE_AVAILABLE(70),
  CONNECTION_REQUESTED(100),
  CONTROLLER_CREATED(110),
  /**
   * Ranks 115, 117, 125, 127 and 129 fall between the tens, so these stages still sort in
   * declaration order.
   */
  CONTROLLER_REUSED(115),
  CONNECTION_USABILITY_GATE_STARTED(117),
  SUBSCRIPTION_ESTABLISHED(120),
  SUBSCRIPTION_DEGRADED(125),
  CONTROL_PROBE(127),
  SET_URI_FALLBACK(129),
  CONNECTION_USABLE(130),
  PLAYBACK_REQUESTED(200),
  SELECTION_RECOVERY_STARTED(210),
  SELECTION_RECOVERY_FINISHED(220),
  SET_URI_REQUESTED(230),
  SET_URI_STATE_RECOVERY(240),
  SET_URI_SUCCEEDED(250),
  PLAY_REQUESTED(260),
  PLAYBACK_STARTED(270),
  ATTEMPT_FINISHED(280),
}
