/*
 * Holds a single mutable, serializable uuid string.
 */
package com.veldato.maiduidui.libs.repository.model

import java.io.Serializable

data class SearchFentaRaModel(var vodSactionUuid: String) : Serializable
