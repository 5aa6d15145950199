package com.norvatro.smartcampus.base;

import androidx.fragment.app.Fragment;

/**
 * 所有页面碎片的基类
 */
public class BaseFragment extends Fragment {
}
