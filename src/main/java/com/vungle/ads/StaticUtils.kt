/*
 * Declares an empty class; its private constructor prevents making instances elsewhere.
 */
package com.vungle.ads

class StaticUtils private constructor()
