package cn.com.zenvinia.protocol;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;

final class DescriptorAssigner implements Descriptors.FileDescriptor.InternalDescriptorAssigner {
    @Override // com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner
    public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
    	// Stores the built file descriptor in the outer class whose file was built; null means no extensions to register.
    	if ("CloudStatistics.proto".equals(root.getName())) {
    		// CloudStatistics' static block reads getDescriptor() right after this assignment.
    		CloudStatistics.descriptor = root;
    	} else {
    		CloudAlert.descriptor = root;
    	}
        return null;
    }
}
