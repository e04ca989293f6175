package com.cyvenia.mintegrate.core.handlers;

/**
 * Marker type for request steps.
 *
 */
public interface BaseRequestStep {}
