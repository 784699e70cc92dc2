/*
 * Stand-in for WiEngine's native libraries wiengine and wisound, which no registry serves. The
 * build makes both from this file only so that System.loadLibrary finds them: the Java stand-ins
 * under stubs/ do the engine's work, and nothing here is called.
 */
int wiengine_stand_in;
