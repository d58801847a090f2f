/*
 * Declares an empty interface with no constants or methods.
 */
package com.dorverel.app;

interface IUIDefs {
}
