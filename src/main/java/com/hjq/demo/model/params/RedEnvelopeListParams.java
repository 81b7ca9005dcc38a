/*
 * Has no fields or methods, so every instance carries no values.
 */
package com.hjq.demo.model.params;

public class RedEnvelopeListParams {
}
