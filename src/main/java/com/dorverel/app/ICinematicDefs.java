/*
 * An interface with no members, so implementing it adds no constants.
 */
package com.dorverel.app;

interface ICinematicDefs {
}
