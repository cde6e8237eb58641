package com.galtatia.fragments;

public interface EatclubBottomSheetFragment_GeneratedInjector {
  void injectEatclubBottomSheetFragment(EatclubBottomSheetFragment eatclubBottomSheetFragment);
}
