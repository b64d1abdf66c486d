/*
 * Holds the two agreement page addresses as compile-time string constants.
 */
package com.bravatra.pregcare

/**
 * 合规页外链
 */
object Constants {
    const val PRIVACY_POLICY_URL = "https://agreements.example/agreement/YOUR_APP_ID/privacy"
    const val USER_AGREEMENT_URL = "https://agreements.example/agreement/YOUR_APP_ID/user"
}
