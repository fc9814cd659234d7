/*
 * A stand-in for the QQ SDK's UiError (QQ cannot run here): the error QQ answers with.
 */
package com.tencent.tauth;

/**
 * Has none of the QQ SDK's errorCode, errorMessage and errorDetail fields.
 */
public class UiError {
}
