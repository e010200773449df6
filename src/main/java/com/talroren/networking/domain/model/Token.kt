/*
 * Immutable wrapper around a token string, usually built through String.asToken.
 */
package com.talroren.networking.domain.model

data class Token(val token: String)
