// Plain stand-in for the Aliyun VOD player SDK (com.aliyun.player), a vendor video service and renderer
// that can't run here; written from the app's calls.
package com.aliyun.player.bean;

/** A player information event; the app reads none of its fields. */
public class InfoBean {
}
