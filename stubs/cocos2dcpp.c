/* Stand-in for the game's native library cocos2dcpp: it holds no code, so that System.loadLibrary finds it. */
