/*
 * Extension that wraps the receiver string in a Token without checking it.
 */
@file:JvmName("TokenKt")

package com.talroren.networking.domain.model

fun String.asToken() = Token(this)
