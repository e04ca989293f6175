package com.cyvenia.mintegrate.core.handlers;

/**
 * Marker type passed to TypeRegistry to create the steps of a submit refund request.
 *
 */
public interface SubmitRefundTask {}
