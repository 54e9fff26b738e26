/* Called by the scripts DWRRemoter sends back with a refused call. */
var Action = {
	loginTimeOut : function() {
		alert('登录超时,请重新登录!');
		top.location.href = BASE + '/permissions/user/login.do';
	},
	permissionError : function(msg) {
		alert(msg);
	}
};

/* DWR errors (the services' messages) are shown as they come. */
if (typeof dwr != 'undefined') {
	dwr.engine.setErrorHandler(function(message) {
		alert(message);
	});
}

/* The values of the checked boxes named name, as numbers. */
function checkedValues(name) {
	var values = [];
	var boxes = document.getElementsByName(name);
	for (var i = 0; i < boxes.length; i++) {
		if (boxes[i].checked) {
			values.push(parseInt(boxes[i].value, 10));
		}
	}
	return values;
}

/* A bean for DWR from the inputs whose ids are "prefix" + property, empty ones left out. */
function formBean(prefix, names) {
	var bean = {};
	for (var i = 0; i < names.length; i++) {
		var value = document.getElementById(prefix + names[i]).value;
		if (value !== '') {
			bean[names[i]] = value;
		}
	}
	return bean;
}

/* Fills the inputs whose ids are "prefix" + property from a bean. */
function fillForm(prefix, names, bean) {
	for (var i = 0; i < names.length; i++) {
		var value = bean[names[i]];
		document.getElementById(prefix + names[i]).value = value == null ? '' : value;
	}
}

/* Keeps the current page among the user's links (UserLinkAjax records the last request). */
function addLink() {
	var name = prompt('链接名称', document.title);
	if (name) {
		UserLinkAjax.addUserLink(name, 0, function() { alert('已收藏'); });
	}
}
