package com.talroren.networking.domain.api.util

/**
 * The body the server sends with an error status: `{"detail": "..."}`.
 */
data class ApiError(val detail: String?)
