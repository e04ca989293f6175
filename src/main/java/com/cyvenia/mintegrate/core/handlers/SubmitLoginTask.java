package com.cyvenia.mintegrate.core.handlers;

/**
 * Marker type passed to TypeRegistry to create the steps of a submit login request.
 *
 */
public interface SubmitLoginTask {}
