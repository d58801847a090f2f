/*
 * An empty interface that declares no constants or methods.
 */
package com.dorverel.app;

interface INPCDefs
{
}
