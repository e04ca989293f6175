package com.zenmetec.eMenu.model.response;

/**
 * Body of a failed order reply, handed to the order screen's error callback.
 */
public class OrderResponse {
}
