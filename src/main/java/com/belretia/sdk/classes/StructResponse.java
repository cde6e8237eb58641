package com.belretia.sdk.classes;

/**
 * The answer of a merchant's custom API.
 */
public class StructResponse {
}
